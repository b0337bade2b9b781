package viewmodels

/**
 * The details view models' handle on work they start later (held nowhere in the first commit;
 * NorsaLorViewModel and ComicDetailViewModel take it and call none of its members yet).
 */
class LazyViewModel
