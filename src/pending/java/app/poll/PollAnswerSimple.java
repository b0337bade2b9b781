package app.poll;

import viewbinding.ShimmerTextBinding;

import r8.s1_2;

public final class PollAnswerSimple extends s1_2 {
    public final ShimmerTextBinding binding;

    public PollAnswerSimple(ShimmerTextBinding binding) {
        // Passes the binding's root view to the superclass; binding must be non-null.
        super(binding.root);
        this.binding = binding;
    }
}
