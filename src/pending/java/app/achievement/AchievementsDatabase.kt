package app.achievement

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The local data source of achievements: the achievements DAO of the profile database and the
 * dispatcher its writes run on (the component builds it from achievementDao() and the IO
 * dispatcher). Waits here with that DAO, which the tree does not hold yet.
 */
class AchievementsDatabase(val dao: AchievementDatabase, val dispatcher: CoroutineDispatcher)
