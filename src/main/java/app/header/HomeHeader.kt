package app.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.address.search.Greeting
import app.i18n.tr

/** Opens the home's other screens; the helper home holds one. */
class HomeNavigator

/** The home greeting with the notification bell, and the line under it. */
@Composable
fun HomeHeader(title: String, subtitle: String, notificationCount: Int, onOpenNotifications: () -> Unit) {
    Column {
        Greeting(title, "", notificationCount, onOpenNotifications)
        Text(subtitle, Modifier.padding(horizontal = 16.dp))
    }
}

/** One line naming the mode the home is in. */
@Composable
fun RoleBanner(role: String, modifier: Modifier = Modifier) {
    Text(tr("home.roleBanner.$role"), modifier)
}
