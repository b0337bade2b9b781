/*
 * Holds the bodies that EditionLambdaHolder.invoke selects by kind. Each body casts p1..p3, and
 * the composable kinds follow one pattern: they fold in change bits, then either emit content or
 * call skipToGroupEnd. Kinds 0, 1, 8, 9, 10, 11 and else draw toolbars, images, a divider or a
 * title. Kinds 2, 5 and 6 measure one child and report a layout size. Kinds 3 and 4 only cast
 * their arguments and read a board constant. Every kind returns Unit except the measuring ones,
 * which return the result of self.layout.
 */
package app.dispatch

// Kinds of EditionLambdaHolder moved aside unchanged until what they name is in the build.

// EditionLambdaHolder kind 0
			0 -> {
				val arg1 = p1 as ScrollBehavior
				val arg2 = p2 as Composer
				var arg3 = p3 as Int
				
				// Bits 0x6 being zero means the caller gave no change state for arg1, so it is
				// checked here. A changed value sets 4 and an unchanged one sets 2.
				if ((arg3 and 0x6) == 0) {
					arg3 = arg3 or (if (arg2.changed(arg1)) 4 else 2)
				}
				// The second argument is false only when bit 0 is clear, bit 2 is set and bit 16
				// is set. For example, 16 with arg1 unchanged becomes 18, and 18 and 0x13 is 18,
				// so the second argument is false. With arg1 changed it becomes 20, and 20 and
				// 0x13 is 16, so the second argument is true.
				if (arg2.shouldExecute(arg3 and 1, (arg3 and 0x13) != 18)) {
					// Shifting by 3 moves arg1's change bits into the 0x70 slot, which matches the
					// second argument position where arg1 is passed. For example, 20 shl 3 is 160,
					// and 160 and 0x70 is 32.
					ToolbarComposables.toolbar(
						null,
						arg1,
						null,
						false,
						null,
						null,
						null,
						null,
						null,
						arg2,
						arg3 shl 3 and 0x70,
						509
					)
				} else {
					// This branch runs when nothing needs recomposing, and the previously emitted
					// group is reused.
					arg2.skipToGroupEnd()
				}
				return Unit
			}

// EditionLambdaHolder kind 1
			
			1 -> {
				// Same body as kind 0, so a change to one should be mirrored in the other.
				val arg1 = p1 as ScrollBehavior
				val arg2 = p2 as Composer
				var arg3 = p3 as Int
				
				if ((arg3 and 0x6) == 0) {
					arg3 = arg3 or (if (arg2.changed(arg1)) 4 else 2)
				}
				if (arg2.shouldExecute(arg3 and 1, (arg3 and 0x13) != 18)) {
					ToolbarComposables.toolbar(
						null,
						arg1,
						null,
						false,
						null,
						null,
						null,
						null,
						null,
						arg2,
						arg3 shl 3 and 0x70,
						509
					)
				} else {
					arg2.skipToGroupEnd()
				}
				return Unit
			}

// EditionLambdaHolder kind 2
			
			2 -> {
				val self = p1 as MeasureScope
				val measurable = p2 as Measurable
				val constraints = p3 as LayoutConstraints
				// The child is measured with the incoming constraints unchanged, and the layout
				// takes exactly the child's measured size.
				val placeable = measurable.measure(constraints.value)

				return self.layout(
					placeable.width,
					placeable.height,
					emptyMap(),
					PlacementLambda(1)
				)
			}

// EditionLambdaHolder kind 3
			
			3 -> {
				// The casts check the types: a non-Int p1 or p2 throws ClassCastException, while
				// p3 may be null.
				p1 as Int
				p2 as Int
				val thiz = p3 as Int?
				val boardValue = InternalSuduckuBoard.DEFAULT_VALUE
				return Unit
			}

// EditionLambdaHolder kind 4
			
			4 -> {
				// Unlike kind 3, p3 must be a non-null Int here.
				p1 as Int
				p2 as Int
				p3 as Int
				val boardValue = InternalSuduckuBoard.DEFAULT_VALUE
				return Unit
			}

// EditionLambdaHolder kind 5
			
			5 -> {
				val self = p1 as MeasureScope
				val measurable = p2 as Measurable
				val constraints = p3 as LayoutConstraints
				// The inset is converted to whole pixels once, and double covers both sides.
				val inset = self.roundToPx(SpacingValues.horizontal)
				val double = inset * 2
				val placeable = measurable.measure(
					ConstraintsOps.offset(double, 0, constraints.value)
				)
				// The reported width is the measured width minus both insets, and the height is
				// unchanged. For example, an inset of 16 px and a 200 px child give a width of
				// 168. The placement lambda receives placeable, inset and 1.
				return self.layout(
					placeable.width - double,
					placeable.height,
					emptyMap(),
					ResultBuilderLambda(placeable, inset, 1)
				)
			}

// EditionLambdaHolder kind 6
			
			6 -> {
				val self = p1 as MeasureScope
				val measurable = p2 as Measurable
				val constraints = p3 as LayoutConstraints
				// This is the vertical counterpart of kind 5. The inset comes from
				// SpacingValues.vertical, the offset is applied to the second axis, and the height
				// is reduced by double.
				val inset = self.roundToPx(SpacingValues.vertical)
				val double = inset * 2
				val placeable = measurable.measure(
					ConstraintsOps.offset(0, double, constraints.value)
				)

				// The placement lambda receives 0 here, where kind 5 passes 1.
				return self.layout(
					placeable.width,
					placeable.height - double,
					emptyMap(),
					ResultBuilderLambda(placeable, inset, 0)
				)
			}

// EditionLambdaHolder kind 8
			
			8 -> {
				val scope = p1 as BoxWithConstraintsScope
				val composer = p2 as Composer
				var flags = p3 as Int
				
				if ((flags and 0x6) == 0) {
					flags = flags or (if (composer.changed(scope)) 4 else 2)
				}
				// Same change and skip test as kind 0, applied to scope.
				if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
					// The image size is derived from scope.maxWidth, so it follows the box's width
					// constraint.
					ImageComposables.image(
						j5_2.s(R.drawable.ic_following, 0, composer),
						null,
						StringResources.scaledSize(2, scope.maxWidth()),
						Alignments.imageAlignment,
						ContentScales.iconScale,
						0.0f,
						null,
						composer,
						27696,
						96
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

// EditionLambdaHolder kind 9
			
			9 -> {
				val scope = p1 as BoxWithConstraintsScope
				val composer = p2 as Composer
				var flags = p3 as Int
				
				if ((flags and 0x6) == 0) {
					flags = flags or (if (composer.changed(scope)) 4 else 2)
				}
				if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
					// The card stack image is drawn first and fills the box. The placeholder and
					// the label box below are emitted after it, so they draw on top.
					val painterProxy = j5_2.s(R.drawable.ic_bundle_card_stack, 0, composer)
					val fill: FillElement = androidx.compose.foundation.layout.d_2.c
					ImageComposables.image(
						painterProxy,
						null,
						GeneralUtils.wrapModifier(fill),
						null,
						null,
						0.0f,
						null,
						composer,
						48,
						120
					)
					// The offsets scale with the box: for example, a 400 dp maxWidth gives 3.48
					// and a 500 dp maxHeight gives 3.0.
					val modifier71 = androidx.compose.foundation.layout.c_2.c(
						androidx.compose.foundation.layout.a_2.c(
							androidx.compose.foundation.layout.d_2.d(Modifier, 0.893f),
							0.69f,
							false
						),
						scope.maxWidth() * 0.0087f,
						scope.maxHeight() * 0.006f
					)
					// The placeholder takes its base and highlight colours from the theme's
					// placeholder colours, and its clip uses the default shape.
					val androidComposeColors3 = DuckTheme.colors.placeholder
					BoxComposables.box(
						GeneralUtils.wrapModifier(
							ClipModifier.clip(
								PlaceholderKt.placeholder(
									modifier71,
									androidComposeColors3.baseColor,
									androidComposeColors3.highlightColor,
									null,
									composer,
									432,
									4
								),
								Shapes.defaultShape
							)
						),
						composer,
						0
					)
					val modifier161 = GeneralUtils.wrapModifier(
						androidx.compose.foundation.layout.c_2.c(
							androidx.compose.foundation.layout.a_2.c(
								androidx.compose.foundation.layout.d_2.d(Modifier, 1.0f),
								3.2f,
								false
							),
							0.0f,
							scope.maxHeight() * 0.65f
						)
					)

					// The steps from here to endGroup build a box node inline. The node is
					// started, then created when inserting or reused otherwise, and only then are
					// its measure policy, local map, key hash and modifier set, so every update
					// targets that node.
					val v11 = BoxComposables.measurePolicy(
						Alignments.boxAlignment,
						false
					)
					// Folds the 64-bit compound key into an Int hash.
					val keyLong = composer.compoundKeyHash
					// For example, 0x0000000100000002 folds to 1 xor 2 = 3.
					val v13 = (keyLong xor (keyLong ushr 32)).toInt()
					val v14 = composer.currentLocalMap()
					val v15 = ModifierMaterializer.materialize(composer, modifier161)
					val nodeFactory = ComposeNode.nodeFactory
					
					composer.startReusableNode()
					
					if (composer.inserting) {
						composer.createNode(nodeFactory)
					} else {
						composer.useNode()
					}
					Composables2.update(
						ComposeNode.setMeasurePolicy,
						composer,
						v11
					)
					Composables2.update(
						ComposeNode.setLocalMap,
						composer,
						v14
					)
					val v16 = ComposeNode.setCompositeKeyHash
					// The key hash is written only on insert or when the remembered value differs,
					// which avoids rewriting an unchanged key.
					if (composer.inserting || composer.rememberedValue() != v13) {
						NodeHelpers.updateKeyHash(
							v13,
							composer,
							v13,
							v16
						)
					}
					Composables2.update(
						ComposeNode.setModifier,
						composer,
						v15
					)

					// This label image is the child of the node just set up, so it must come
					// before endGroup.
					ImageComposables.image(
						j5_2.s(R.drawable.bg_bundle_card_label, 0, composer),
						null,
						GeneralUtils.wrapModifier(fill),
						null,
						null,
						0.0f,
						null,
						composer,
						48,
						120
					)

					// This closes the node group opened by startReusableNode.
					composer.endGroup(true)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

// EditionLambdaHolder kind 10
			
			10 -> {
				val scope = p1 as BoxWithConstraintsScope
				val composer = p2 as Composer
				var flags = p3 as Int
				
				if ((flags and 0x6) == 0) {
					flags = flags or (if (composer.changed(scope)) 4 else 2)
				}
				if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
					ImageComposables.image(
						j5_2.s(R.drawable.ic_edit_round, 0, composer),
						null,
						StringResources.scaledSize(2, scope.maxWidth()),
						Alignments.imageAlignment,
						ContentScales.iconScale,
						0.0f,
						null,
						composer,
						27696,
						96
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

// EditionLambdaHolder kind 11
			
			11 -> {
				val self = p1 as LazyItemScope
				val composer = p2 as Composer
				val flags = p3 as Int
				// Only one parameter is tracked here, so the mask is 0x11 and the unchanged
				// pattern is 16, not 18.
				if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
					Dividers.divider(null, composer, 0, 1)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

// EditionLambdaHolder kind else
			
			else -> {
				val self = p1 as LazyItemScope
				val composer = p2 as Composer
				val flags = p3 as Int
				if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
					// Left and right padding both use the screen's horizontal spacing, and top and
					// bottom both use its vertical spacing.
					val endPadding = ScreenSpacing.horizontal(composer)
					val horizontalPadding = ScreenSpacing.horizontal(composer)
					val edgeInsets = androidx.compose.foundation.layout.a_2.k(
						Modifier,
						endPadding,
						ScreenSpacing.vertical(composer),
						horizontalPadding,
						ScreenSpacing.vertical(composer)
					)
					val v5 = StringResources.stringResource(
						nl.garnolin.donaldduck.presentation.R.string.edition_index_title,
						composer
					)
					// The title string is drawn with the typography style copied with 5 in one
					// slot, inside the padded modifier.
					TextComposables.text(
						TextStyles.copy(
							DuckTypography.style(composer),
							0L,
							0L,
							null,
							null,
							0L,
							null,
							5,
							0L,
							null,
							null,
							16744447
						),
						edgeInsets,
						v5,
						false,
						false,
						false,
						0,
						composer,
						0,
						120
					)
				} else {
					composer.skipToGroupEnd()
				}
				return Unit
			}

// imports of the moved EditionLambdaHolder kinds
import androidx.compose.foundation.layout.FillElement
import com.google.android.gms.internal.measurement.j5_2
import app.box.BoxComposables
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.divider.Dividers
import app.database3.ClipModifier
import app.geometry.ConstraintsOps
import app.geometry.LayoutConstraints
import app.geometry.ModifierMaterializer
import app.database3.ScreenSpacing
import app.helpers.NodeHelpers
import app.image.ImageComposables
import app.layout.ContentScales
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.foundation.lazy.LazyItemScope
import app.material.ScrollBehavior
import app.modifier.Alignments
import androidx.compose.ui.Modifier
import app.node.ComposeNode
import app.placement.PlacementLambda
import app.resources.StringResources
import app.shape.Shapes
import app.spacing.ResultBuilderLambda
import app.spacing.SpacingValues
import app.state.Composables2
import androidx.compose.runtime.Composer
import app.text.TextStyles
import app.textview.TextComposables
import zv.DuckTheme
import app.toolbar.ToolbarComposables
import app.typography.DuckTypography
import app.continuation2.GeneralUtils
import nl.garnolin.donaldduck.compose.placeholder.PlaceholderKt
import nl.garnolin.donaldduck.components.puzzle.suducku.InternalSuduckuBoard
import nl.garnolin.donaldduck.style.R
