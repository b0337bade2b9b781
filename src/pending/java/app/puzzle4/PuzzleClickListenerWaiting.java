// From src/main/java/app/puzzle4/PuzzleClickListener.java, onClick: kinds 0 and 2's first lines,
// unchanged (the compiled binding delegates of the fragment, `reflection.KPropertyRef`,
// `PuzzleFragment.bindingDelegates`, held nowhere; neither kind reads them). The kinds are back.
                KPropertyRef[] properties = PuzzleFragment.bindingDelegates;
                KPropertyRef[] properties = PuzzleFragment.bindingDelegates;
