package com.pellatix.temptationsdk.viewEngine.model

/**
 * The "content" of a view: its text or its image.
 */
interface Content
