// ClickHandler (app/profile3/ClickHandler.kt): its kinds 0-4 and 6, moved aside unchanged so that
// kind 5 and the default (the homepage's screen tile and tile: the adapter's ItemClickHandler 5
// and 7) come in. Kind 0 reads CollectionAdapter.secondaryHandler, 1-4 bindings held nowhere
// (`app.binding.TextImageBinding`, `viewbinding.OverviewCardBinding`...) and
// `app.puzzle3.CarouselViewItem`, 6 (the QA card's click) a card of another version
// (CardBlockState.selection, the card's note, summary and contentRoot,
// `app.activityresult.DefaultProviderFactory`); the build's QA card shows its answer through the
// written app.navigation.ItemClickHandler kind 6. Until each comes back, its kind takes the default.
// Their imports (unchanged):
import android.content.Context
import androidx.constraintlayout.widget.ConstraintSet
import app.activityresult.DefaultProviderFactory
import app.analytics.CollectionAdapter
import app.binding.TextImageBinding
import app.homepage.CardBlockState
import app.homepage.ClickItem
import app.puzzle3.CarouselAdapter
import app.puzzle3.CarouselViewItem
import app.ui.circularRevealFromCenter
import nl.garnolin.donaldduck.components.cards.DuckItemCard
import nl.garnolin.donaldduck.domain.filtering.FilteringOption
import nl.garnolin.donaldduck.domain.result.ErrorType
import profile.overview.ProfileOverviewAdapter
import viewbinding.OverviewCardBinding
import viewbinding.RippleImageBinding
import viewbinding.ShapeableImageTextBinding

// ClickHandler.onClick, kinds 0-4:
            0 -> {
                // Kind 0 expects a PageState, a CollectionAdapter and a Context, in that order.
                val pageState: PageState = this.first as PageState
                val adapter: CollectionAdapter = this.second as CollectionAdapter
                val context: Context = this.third as Context
                // Only an ErrorItem page reacts to the click. Any other PageState does nothing.
                if (pageState !is ErrorItem) {
                }
                else {
                    val errorValue: ErrorType? = pageState.value
                    // A null error value, or a null secondaryHandler on the adapter, also ends the
                    // click without effect.
                    if (errorValue == null) {
                    }
                    else {
                        val secondaryHandler = adapter.secondaryHandler
                        if (secondaryHandler == null) {
                        }
                        else {
                            // The title is resolved to text with the captured Context before the
                            // handler receives it together with the error value.
                            val title: String = pageState.title.resolve(context)
                            secondaryHandler.invoke(title, errorValue)
                        }
                    }
                }
            }
            /**
             * Kind 1 expects a TextImageBinding, a ProfileOverviewAdapter and a FilteringOption.
             * It marks this image as selected before reporting the option to the adapter's
             * onItemClick, and it changes the selection of this image only.
             */
            1 -> {
                val binding: TextImageBinding = this.first as TextImageBinding
                val adapter: ProfileOverviewAdapter = this.second as ProfileOverviewAdapter
                val option: FilteringOption = this.third as FilteringOption
                binding.imageView.setSelected(true)
                adapter.onItemClick.onFilteringSelected(option)
            }
            /**
             * Kinds 2 to 4 each pass the CarouselViewItem and one image view to the carousel
             * adapter's listener. They differ only in the binding held in third: kind 2 uses the
             * image nested in card, while kinds 3 and 4 use image directly.
             */
            2 -> {
                val adapter: CarouselAdapter = this.first as CarouselAdapter
                val item: CarouselViewItem = this.second as CarouselViewItem
                val binding: OverviewCardBinding = this.third as OverviewCardBinding
                adapter.listener.invoke(item, binding.card.overviewCardImage)
            }
            3 -> {
                val adapter: CarouselAdapter = this.first as CarouselAdapter
                val item: CarouselViewItem = this.second as CarouselViewItem
                val binding: RippleImageBinding = this.third as RippleImageBinding
                adapter.listener.invoke(item, binding.image)
            }
            4 -> {
                val adapter: CarouselAdapter = this.first as CarouselAdapter
                val item: CarouselViewItem = this.second as CarouselViewItem
                val binding: ShapeableImageTextBinding = this.third as ShapeableImageTextBinding
                adapter.listener.invoke(item, binding.image)
            }
// ClickHandler.onClick, kind 6:
            6 -> {
                // Kind 6 orders its values differently from the other kinds: the item first, the
                // card second and the adapter third.
                val item: CardBlockState = this.first as CardBlockState
                val card: DuckItemCard = this.second as DuckItemCard
                val adapter: HomepageAdapter = this.third as HomepageAdapter
                val url: String? = item.selection
                // A null selection leaves the card untouched and sends no ClickItem.
                if (url == null) {
                }
                else {
                    val noteView: View = card.binding.note
                    val summary: View = card.binding.summary
                    // The codes 0 and 8 are View.VISIBLE and View.GONE. Note and summary each flip
                    // independently. If only the note was showing, the click hides it and shows
                    // the summary; if both were showing, both are hidden.
                    if (noteView.getVisibility() == 0) {
                        noteView.setVisibility(8)
                    }
                    else {
                        noteView.setVisibility(0)
                        // A view that is being shown gets a circular reveal from its center, while
                        // hiding happens at once with no animation.
                        circularRevealFromCenter(noteView, DefaultProviderFactory(19))
                    }
                    if (summary.getVisibility() == 0) {
                        summary.setVisibility(8)
                    }
                    else {
                        // Copies contentRoot's current constraints into a ConstraintSet and
                        // applies them to the same layout before the summary becomes visible.
                        val set: ConstraintSet = ConstraintSet()
                        set.clone(card.binding.contentRoot)
                        set.applyTo(card.binding.contentRoot)
                        summary.setVisibility(0)
                        circularRevealFromCenter(summary, DefaultProviderFactory(19))
                    }
                    // The adapter's callback runs after the visibility changes, once per click
                    // that has a non-null selection.
                    adapter.imageLoaderFactory.invoke(ClickItem(item))
                }
            }
