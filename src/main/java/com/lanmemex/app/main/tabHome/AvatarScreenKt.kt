package com.lanmemex.app.main.tabHome

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanmemex.app.R
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.main.viewModels.UserViewModel2
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.color

/**
 * Builds its own remembered nav controller, separate from the app's.
 */
@Composable
fun AvatarScreenPreview() {
    AvatarScreenWrapper(rememberNavController())
}

@Composable
fun AvatarScreenWrapper(navController: NavHostController) {
    StatusBarHandler(color(R.color.wkm_ivory_01))
    AvatarScreen(navController)
    AvatarLifeCycle()
}

/**
 * Default viewModel() returns the instance held by the nearest ViewModelStoreOwner, so these view
 * models are shared with other composables under that owner.
 */
@Composable
fun AvatarLifeCycle(userViewModel: UserViewModel = viewModel(), userViewModel2: UserViewModel2 = viewModel()) {
    // Reload the user's data each time the screen comes back to the foreground
    LifecycleEventHandler { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                userViewModel.getUserPreference_2()
                userViewModel.getVersionName_2()
                userViewModel2.getUserNickname()
            }
            else -> {}
        }
    }
}
