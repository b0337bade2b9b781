package profile.appearance

import app.auth2.CallbackFlow
import profile.sync.StartLoadLambda
import app.animation.values.StateMachineLambda
import app.collection2.ProfileSyncCoroutine
import app.comic.ResultTransform
import analytics.FlowWrapper

// ProfileCustomizationLambda.invoke, the branch of every variant other than 0 (the `else ->` of its
// `when (variant)`), moved here unchanged: CallbackFlow is held nowhere, StateMachineLambda is (s23)
// the build's audio stream loader of another constructor, and analytics' FlowWrapper waits
// (ResultTransform, ProfileSyncCoroutine and StartLoadLambda are in).
// It goes back as the `else ->` branch when they are.
            else -> FlowWrapper(
                StateMachineLambda(
                    CallbackFlow(
                        CallbackFlow(
                            ResultTransform(2, null, 26),
                            FlowWrapper(
                                ProfileSyncCoroutine(repository, null, 26),
                            ),
                        ),
                        StartLoadLambda(3, null, 2),
                    ),
                    null,
                    repository,
                    profile,
                    24,
                ),
            )
