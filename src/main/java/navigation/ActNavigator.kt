package navigation

import repository.ActInfoRepository
import repository.ActStateRepository
import screens.ScreenFactory

/**
 * Navigation from the online broadcast screen of act [actId], through [router]. The act
 * interactor receives it; it calls nothing on it yet.
 */
class ActNavigator(
    val actId: Int,
    private val actInfoRepository: ActInfoRepository,
    private val screenFactory: ScreenFactory,
    private val router: Router,
    private val actStateRepository: ActStateRepository,
)
