package app.profile2

import `is`.n_2
import `is`.s_2
import errors.CatchLambda
import flowbuilder.LambdaFlow
import mappers.ProfileFunction
import observe.ObserveLambda

// ProfileRepository.observeProfiles, waiting (unchanged) for its flow lambdas and the shortened
// flow operators; it comes back into the class when they compile.
fun ProfileRepository.observeProfiles(fetch: Boolean, showMainProfile: Boolean) = run {
    val observeLambda = ObserveLambda(showMainProfile, this, fetch, null)
    val profilesFlow = n_2.j(LambdaFlow(observeLambda), ProfileFunction(5))
    val catchLambda = CatchLambda(2, null, 2)
    s_2(catchLambda, profilesFlow)
}
