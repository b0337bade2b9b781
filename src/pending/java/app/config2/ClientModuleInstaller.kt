package app.config2

import ws.c_2

class ClientModuleInstaller(val module: c_2, val kind: Int) : (nn.b_2) -> Unit {
    override fun invoke(builder: nn.b_2) {
        // Every kind, including values outside 0 to 3, applies the same module.
        when (kind) {
            0 -> xn.b_2.a(builder, module)
            1 -> xn.b_2.a(builder, module)
            2 -> xn.b_2.a(builder, module)
            3 -> xn.b_2.a(builder, module)
            else -> xn.b_2.a(builder, module)
        }
    }
}
