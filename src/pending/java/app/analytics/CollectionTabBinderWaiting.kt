// CollectionTabBinder: its first-commit supertypes and handle, kept here unchanged: the Kotlin
// function-reference base kotlin.jvm.internal.FunctionReferenceImpl (the compiler's, whose type
// parameter clashes with the binder's own function type) and function.ValueHandler's handle (the
// build's ValueHandler is a plain function type): the build's binder is the function
// (View) -> FragmentCollectionTabBinding. (Imports: function.ValueHandler,
// kotlin.jvm.internal.FunctionReferenceImpl, databinding.FragmentCollectionTabBinding)
) : FunctionReferenceImpl(arity, owner, name, signature, flags), ValueHandler {

    override fun handle(value: Any?): Any? {
        val view = value as View
