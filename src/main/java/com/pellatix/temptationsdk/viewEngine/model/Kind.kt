/*
 * Lists the element kinds, from containers to text, images and controls.
 */
package com.pellatix.temptationsdk.viewEngine.model

enum class Kind {
    verticalContainer,
    text,
    button,
    multiStyleText,
    image,
    horizontalContainer,
    checkbox,
    radioButton
}
