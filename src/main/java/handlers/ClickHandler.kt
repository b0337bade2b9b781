package handlers

import app.di.zoekplaat.PuzzleFragmentProvider

/**
 * The name under which the SDK login bar's close button (auth/chrometabs/CloseIconButton) builds
 * its click action: the small-callback class PuzzleFragmentProvider, whose kind 6 reports the
 * login as cancelled and finishes the login screen.
 */
typealias ClickHandler = PuzzleFragmentProvider
