package app.fire2

import app.model3.Act
import b40.r_2
import b40.h_2
import go.BroadcastRepository
import java.util.concurrent.TimeUnit

internal class CurrentBroadcastSource(
	private val broadcastService: BroadcastRepository
) : CurrentBroadcastProvider {

	// polls the active broadcast every 2 minutes, retrying 10 seconds after an error
	private val currentBroadcast:r_2<Act?> by lazy {
		h_2.D(0, 2, TimeUnit.MINUTES).L()
			.y { broadcastService.activeBroadcast }
			.Q { it.w { h_2.F(1).j(10, TimeUnit.SECONDS) } }
			.c0().E0(1).t1()
	}

	override fun observeCurrentBroadcast(): r_2<Act?> = currentBroadcast
}
