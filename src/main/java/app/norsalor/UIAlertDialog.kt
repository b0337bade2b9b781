package app.norsalor

/**
 * A dialog the edition details may show over the screen (held nowhere in the first commit;
 * NorsaLorViewModel holds the one selected, none at first).
 */
class UIAlertDialog
