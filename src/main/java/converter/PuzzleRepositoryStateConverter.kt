package converter

// The telvenix view model takes one and calls nothing on it, so it has no members.
class PuzzleRepositoryStateConverter
