/*
 * Composable body picked by kind. Kind 0 emits a full-size box node holding the backdrop and the
 * widget content, kind 1 draws a panel filled with the screen background colour, and any other
 * kind shows the footer. The companion holds one shared instance per kind. Every call first reads
 * the change bits so that an unchanged group can be skipped.
 */
package app.startup

import app.colors.AppColors
import app.colors.AppFooter
import app.compose.ComposeHelpers
import boxlayout.BoxPolicies
import composition.NodeUpdates
import composition.UiComposer
import composition.UiComposerImpl
import content.BackdropContent
import graphics.BasicShapes
import material.Panels
import modifiers.Alignments
import modifiers.ModifierMaterializer
import nodes.NodeOps
import widgets.WidgetContent

class ScreenContent(val kind: Int) : Function2<UiComposer, Int, Unit> {
    override fun invoke(p1: UiComposer, p2: Int) {
        // Nothing changed and the composer allows skipping: jump to the end of the group
        if ((p2 and 3) == 2) {
            val impl = p1 as UiComposerImpl
            if (impl.isSkipping()) {
                impl.skipGroup()
                return
            }
        }

        when (kind) {
            0 -> {
                // Emits a full-size box node holding the backdrop and the widget content
                val fill = androidx.compose.foundation.layout.c_2.c
                val measurePolicy = BoxPolicies.measurePolicy(Alignments.defaultAlignment, false)
                val impl = p1 as UiComposerImpl
                val keyHash = impl.keyHash
                val locals = impl.localsMap()
                val modifier = ModifierMaterializer.materialize(p1, fill)
                val factory = NodeOps.factory
                // An inserting composer creates a new node from the factory; otherwise the node
                // already at this position is reused before its properties are set.
                impl.beginReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.reuseNode()
                }
                NodeUpdates.apply(p1, NodeOps.setMeasurePolicy, measurePolicy)
                NodeUpdates.apply(p1, NodeOps.setLocals, locals)
                val setKeyHash = NodeOps.setKeyHash
                // The key hash is written only for a new node or when the remembered value
                // differs, so an unchanged node skips this update.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                NodeUpdates.apply(p1, NodeOps.setModifier, modifier)
                // The backdrop renders before the widget content, and both come before endNode, so
                // they become children of this box in that order.
                BackdropContent.render(p1, 0)
                WidgetContent.render(p1, 0)
                impl.endNode(true)
            }
            1 -> {
                val fill = androidx.compose.foundation.layout.c_2.c
                val color = AppColors.screenBackground
                Panels.panel(androidx.compose.foundation.a_2.b(fill, color, BasicShapes.defaultShape), null, color, 0L, 0.0f, 0.0f, null, ScreenContentLambdas.content, p1, 12582912, 122)
            }
            else -> {
                val content = ScreenContentLambdas.content
                AppFooter.show(p1, 6)
            }
        }
    }

    companion object {
        val ROOT_CONTENT: ScreenContent = ScreenContent(0)

        val TEXT_CONTENT: ScreenContent = ScreenContent(1)

        val FOOTER_CONTENT: ScreenContent = ScreenContent(2)
    }
}
