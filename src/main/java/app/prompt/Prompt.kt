package app.prompt

/** The base of the start prompts, [Birthday] and [ContentSurvey]. */
abstract class Prompt
