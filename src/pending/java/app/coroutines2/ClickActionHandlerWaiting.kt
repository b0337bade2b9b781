package app.coroutines2

// ClickActionHandler (src/main/java/app/coroutines2/ClickActionHandler.kt) kind 0: a text context
// menu item's click over the menu's session (`t0.g_2`, whose close() the build's Compose foundation,
// 1.7.6, holds in no class; no file makes kind 0). Its branch of invoke:
            0 -> {
                val sheet = data as t0.g_2
                // primaryAction always runs first, even when secondaryAction then keeps the sheet
                // open.
                primaryAction()
                // Without a check the sheet is always closed.
                if (secondaryAction == null || secondaryAction.invoke() as Boolean) {
                    sheet.close()
                }
            }
