package app.config2

import kotlinx.serialization.json.Json

class ClientModuleInstaller(val module: Json, val kind: Int) : (nn.b_2) -> Unit {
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
