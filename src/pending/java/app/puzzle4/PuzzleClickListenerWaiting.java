// PuzzleClickListener (app/puzzle4/PuzzleClickListener.java): its kinds 0 and 2, set aside
// unchanged. Kind 0 (the difficulty modal posted on the view model's counter) names
// `difficultymodal.DifficultyModal`, `DifficultyOption`, `puzzlesettings.Difficulty`, held
// nowhere (the view model's `counter` is in, and no line observes it); kind 2 (the reshuffle) a `pendingSelection` and
// `refreshEvent` the view model lacks (the build's fragment reshuffles through the game's
// shuffleStep). Imports they use: reflection.KPropertyRef, collectionutils.CollectionUtils,
// collectionutils.EmptyContext, difficultymodal.*, puzzlesettings.Difficulty, ui.shuffle.ShuffleItem,
// ui.text.StringResource, factories.CollectionFactory, android.graphics.Bitmap, java.util.ArrayList

// PuzzleClickListener.onClick, kind 0
            case 0: {
                KPropertyRef[] properties = PuzzleFragment.bindingDelegates;
                PuzzleViewModel pViewModel = this.fragment.getViewModel();
                MutableLiveData sink = pViewModel.counter;
                StringResource theTitle = new StringResource(R.string.puzzle_difficulty_modal_title);
                Iterable<Difficulty> theValues = CollectionFactory.of(new Difficulty[]{Difficulty.EASY, Difficulty.NORMAL, Difficulty.HARD});
                ArrayList<DifficultyOption> options = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(theValues, 10));

                for(Difficulty nextDifficulty : theValues) {
                    String nextName = nextDifficulty.name();
                    StringResource description;
                    // Descriptions follow ordinal order: 0 is easy, 1 is medium and anything later
                    // is hard. Reordering or adding Difficulty constants changes which text is
                    // shown.
                    switch(nextDifficulty.ordinal()) {
                        case 0:
                            description = new StringResource(R.string.puzzle_easy_description);
                            break;
                        case 1:
                            description = new StringResource(R.string.puzzle_medium_description);
                            break;
                        default:
                            description = new StringResource(R.string.puzzle_hard_description);
                            break;
                    }

                    // Only the option equal to the view model's current difficulty is marked, so
                    // at most one is selected.
                    options.add(new DifficultyOption(nextName, description, nextDifficulty == pViewModel.difficulty));
                }
                // The modal is posted through the view model's counter sink and is not shown
                // directly here.
                sink.i(new DifficultyModal(theTitle, options));
                break;
            }

// PuzzleClickListener.onClick, kind 2
            case 2: {
                KPropertyRef[] properties = PuzzleFragment.bindingDelegates;
                PuzzleViewModel puzzleViewModel = this.fragment.getViewModel();
                // Clears any pending selection before the image is reloaded.
                puzzleViewModel.pendingSelection = null;
                Bitmap bitmap = puzzleViewModel.bitmap;
                // Without a bitmap only the refresh event fires. With a bitmap but no image info,
                // nothing is reloaded or refreshed.
                if (bitmap != null) {
                    ShuffleItem shuffleItem = puzzleViewModel.imageInfo;
                    if (shuffleItem != null) {
                        puzzleViewModel.loadBitmap(bitmap, shuffleItem);
                        puzzleViewModel.refreshEvent.i(null);
                    }
                } else {
                    puzzleViewModel.refreshEvent.i(null);
                }
                // Tracked on every reshuffle click, whether or not a bitmap was loaded.
                puzzleViewModel.tracker.track("puzzle_reshuffle_click", EmptyContext.INSTANCE);

                Bitmap bitmap2 = puzzleViewModel.bitmap;
                if (bitmap2 != null) {
                    ShuffleItem item = puzzleViewModel.imageInfo;
                    if (item != null) {
                        puzzleViewModel.loadBitmap(bitmap2, item);
                    }
                }
                break;
            }
