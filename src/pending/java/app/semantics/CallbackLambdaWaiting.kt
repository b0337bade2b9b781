package app.semantics

// CallbackLambda: kinds moved aside unchanged so that the rest of the class comes into the build; each goes
// back into the class's when as soon as what it names is in the build (until then the class answers
// them as an unknown kind). The first commit's imports of the class:

// CallbackLambda kind 1
            1 -> {
                p1 as r3.e_2
                // The callback result must be null or a b2.b_2, otherwise the cast throws.
                return callback() as b2.b_2?
            }
// CallbackLambda kind 3
            3 -> {
                p1 as b2.b_2
                callback()
                return Unit
            }
// CallbackLambda kind 7
            7 -> {
                p1 as b2.b_2
                callback()
                return Unit
            }
// CallbackLambda kind 9
            9 -> {
                p1 as ya.d_2
                callback()
                return Unit
            }
