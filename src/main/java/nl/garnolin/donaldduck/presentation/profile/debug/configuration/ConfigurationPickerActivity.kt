/*
 * A full-screen activity that pages through items in a ViewPager whose adapter depends on the
 * argument type, night mode and orientation. onCreate inflates the binding and wires the pager's
 * scroll, select and item callbacks and the buttons. It then observes the view model's page list
 * and its open and navigation events for the activity's lifetime. updatePage sets the title, its
 * correct-answer icon, the replay-sound button and the page indicator from a list of pairs and a
 * position. showMessage shows a text message with this activity as the context.
 */
package nl.garnolin.donaldduck.presentation.profile.debug.configuration

import android.content.res.Configuration
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import arguments.IntentExtrasProducer
import base.BaseActivity
import base.ObserverAdapter
import bindings.ActivityBindingDelegate
import configpicker.ConfigurationClickHandler
import configpicker.ConfigurationObserver
import configpicker.ConfigurationPickerArgs
import configpicker.ConfigurationPickerViewModel
import configpicker.ConfigurationViewModelProducer
import delegates.ArgumentsLazy
import drawables.getDrawableCompat
import drawables.resizeDrawable
import game.GameAnswer
import homepage.DiscoverItemHandler
import messages.Messages
import nl.garnolin.donaldduck.presentation.R
import nl.garnolin.donaldduck.presentation.databinding.ActivityConfigurationPickerBinding
import nl.garnolin.donaldduck.presentation.reader.reading.adapter
import nl.garnolin.donaldduck.presentation.reader.reading.setOnPageSelected
import pagecontent.LoadedContent
import pagecontent.PlaceholderContent
import pagerevents.ActionClickHandler
import pagerevents.PageSelectedHandler
import pagers.ConfigurationPagerAdapter
import pagescroll.PageScrollHandler
import screens.PageItemCallback
import theme.isNightMode

internal class ConfigurationPickerActivity : BaseActivity(3) {

    var pendingUpdate: Boolean = false
    /**
     * The binding is nullable, so the setup below runs inside binding?.let.
     */
    val binding: ActivityConfigurationPickerBinding? by ActivityBindingDelegate(
        ActivityConfigurationPickerBinding::inflate,
        this,
    )
    /**
     * ViewModelLazy creates nothing until the first read, which here happens during onCreate,
     * after super.onCreate.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: ConfigurationPickerViewModel by run {
        // One producer class serves as store, factory and extras source, and the int picks the
        // role; the unchecked casts hand each one over as the function type ViewModelLazy expects.
        val factoryProducer = ConfigurationViewModelProducer(this, 0)
        ViewModelLazy(
            ConfigurationPickerViewModel::class,
            ConfigurationViewModelProducer(this, 1) as () -> ViewModelStore,
            factoryProducer as () -> ViewModelProvider.Factory,
            ConfigurationViewModelProducer(this, 2) as () -> CreationExtras,
        )
    }
    /**
     * The arguments are read lazily from the launching intent's extras, on the first access at
     * args.type.
     */
    private val args: ConfigurationPickerArgs by ArgumentsLazy(ConfigurationPickerArgs::class, IntentExtrasProducer(5, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding?.root)
        binding?.let { binding ->
            // Set up viewpager
            val viewPager = binding.viewPager
            val type = args.type
            // The pages' item handler wraps the view model, so item actions inside a page reach
            // the same view model observed below.
            val itemHandler = DiscoverItemHandler(viewModel)
            val isInDarkMode = isNightMode(this)
            // Night mode and orientation are read once here and passed to the adapter, which sees
            // a later change only if the activity is recreated.
            val isInLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            viewPager.adapter = ConfigurationPagerAdapter(
                itemHandler,
                type,
                isInDarkMode,
                isInLandscape,
                PageItemCallback(this, binding, 23),
            )
            viewPager.onPageScroll = PageScrollHandler(binding, this)
            viewPager.setOnPageSelected(PageSelectedHandler(this, binding, 9))

            // Set up buttons
            binding.buttonPlaySoundAgain.setOnClickListener(ActionClickHandler(this, binding, 14))
            binding.buttonDeleteAccount.setOnClickListener(ConfigurationClickHandler(this, 1))
            // The same handler class serves both buttons; only the int, 1 for delete account and 0
            // for save, tells them apart.
            binding.buttonSave.setOnClickListener(ConfigurationClickHandler(this, 0))
        }

        val pickerViewModel = viewModel
        // Each observer is bound to this activity's lifecycle, and ConfigurationObserver's index
        // picks the event, from 0 for pages to 8 for comics.
        pickerViewModel.pages().observe(this, ObserverAdapter(ConfigurationObserver(this, 0), 25))
        pickerViewModel.openAdventCalendarEvent().observe(this, ObserverAdapter(ConfigurationObserver(this, 1), 25))
        pickerViewModel.openArticleEvent().observe(this, ObserverAdapter(ConfigurationObserver(this, 2), 25))
        pickerViewModel.openReaderEvent().observe(this, ObserverAdapter(ConfigurationObserver(this, 3), 25))
        pickerViewModel.openLinkEvent().observe(this, ObserverAdapter(ConfigurationObserver(this, 4), 25))
        pickerViewModel.openVideoEvent().observe(this, ObserverAdapter(ConfigurationObserver(this, 5), 25))
        pickerViewModel.openGameEvent().observe(this, ObserverAdapter(ConfigurationObserver(this, 6), 25))
        pickerViewModel.navigationEvent().observe(this, ObserverAdapter(ConfigurationObserver(this, 7), 25))
        pickerViewModel.openComicEvent().observe(this, ObserverAdapter(ConfigurationObserver(this, 8), 25))
    }

    fun updatePage(
        position: Int,
        pagerItemList: List<Pair<*, *>>,
    ) {
        // The position must be a valid index. Each item's first is cast to CharSequence without a
        // check, and a non-empty first marks a quiz page.
        val isQuiz = (pagerItemList[position].first as CharSequence).length > 0
        // This is true only when every item's second is a PlaceholderContent. In that case the title
        // and the page indicator stay hidden even on a quiz page.
        val allOtherPagesAreQuizzes = pagerItemList.filter { it.second is PlaceholderContent }.size == pagerItemList.size
        // This is false when second is not LoadedContent, when its value is null, or when isCorrect()
        // is false. A non-null value that is not a GameAnswer throws.
        val isAnswerCorrect = ((pagerItemList[position].second as? LoadedContent)?.value as GameAnswer?)?.isCorrect() == true

        // Example: position 0 in [("Q1", LoadedContent with a correct answer), ("Q2",
        // PlaceholderContent)] gives isQuiz true and allOtherPagesAreQuizzes false (1 of 2
        // placeholders). So the title and indicator show, the check icon appears and the replay
        // button hides.
        binding?.let {
            it.textTitle.text = pagerItemList[position].first as CharSequence
            it.textTitle.isVisible = isQuiz && !allOtherPagesAreQuizzes
            val correctDrawable = getDrawableCompat(R.drawable.ic_game_correct)
            // The icon is loaded and resized on every call, even when it will not be shown;
            // getDimension returns the size in pixels.
            val scaledDrawable = correctDrawable?.resizeDrawable(
                resources,
                resources.getDimension(R.dimen.small_icon_size),
            )
            // setCompoundDrawables draws with the drawable's current bounds, not its intrinsic
            // size; only the start slot is used, and null clears an icon left from an earlier
            // page.
            it.textTitle.setCompoundDrawables(
                if (isAnswerCorrect) scaledDrawable else null,
                null,
                null,
                null,
            )
            // The replay-sound button stays visible for any page that is not answered correctly,
            // including non-quiz pages.
            it.buttonPlaySoundAgain.isVisible = !isAnswerCorrect
            it.linePageIndicator.isVisible = isQuiz && !allOtherPagesAreQuizzes
            it.linePageIndicator.amountOfPages = pagerItemList.size
            // The indicator is given the full item count and the zero-based position.
            it.linePageIndicator.currentPage = position
        }
    }

    fun showMessage(message: String) {
        Messages.show(this, message)
    }

    override fun isFullScreen(): Boolean = true
}
