package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.miletec.app.data.dto.ProfileDto

/** Name and city of the own profile for the given role, with its badge if any; a tap hands the role to onOpen. */
@Composable
fun ProfileSummaryCard(role: String, profile: ProfileDto?, badge: String?, onOpen: (String) -> Unit, modifier: Modifier = Modifier) {
    if (profile == null) return
    Card(modifier.clickable { onOpen(role) }) {
        Column(Modifier.padding(16.dp)) {
            Text(profile.fullName.orEmpty())
            Text(profile.city.orEmpty())
            badge?.let { Text(it) }
        }
    }
}
