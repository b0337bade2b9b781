/*
 * Display options for the privacy gate; ConsentService reads a null darkModeEnabled as false.
 */
package be.garnolin.privacy.privacygatesdk

class OpenModalOptions(val purposeToHighlight: String? = null, val darkModeEnabled: Boolean? = false)
