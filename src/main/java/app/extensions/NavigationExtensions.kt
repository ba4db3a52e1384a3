package app.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.landarix.nagapay.R

/**
 * Gives the activity's nav host (the fragmentContainer view) the graph [graphResId], starting at
 * [destination] with [args].
 */
fun AppCompatActivity.setNavGraph(
    @NavigationRes graphResId: Int,
    @IdRes destination: Int,
    args: Bundle? = null
) {
    val navHost = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
    val navController = navHost.navController
    val graph = navController.navInflater.inflate(graphResId)
    graph.startDestination = destination
    navController.setGraph(graph, args)
}
