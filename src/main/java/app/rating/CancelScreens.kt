@file:JvmName("CancelScreens")

package app.rating

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.ui.unit.dp
import app.i18n.tr

/** Asks before cancelling the booking named [title]: cancel, keep it (deflect), or close. */
@Composable
fun CancelBookingSheet(title: String, onCancel: () -> Unit, onKeep: () -> Unit = {}, onClose: () -> Unit = {}) {
    Column(Modifier.padding(16.dp)) {
        Text(tr("cancel.title"), fontWeight = FontWeight.Bold)
        Text(title)
        Text(tr("cancel.subtitle"))
        Button(onClick = onCancel) { Text(tr("cancel.confirm")) }
        TextButton(onClick = onKeep) { Text(tr("cancel.deflect.cta")) }
        TextButton(onClick = onClose) { Text(tr("common.close")) }
    }
}

/** The e-mail [email] and whether it is confirmed; resend the confirmation or change it. */
@Composable
fun EmailConfirmSheet(email: String, confirmed: Boolean, onResend: () -> Unit, onChange: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Text(tr(if (confirmed) "email.eyebrowConfirmed" else "email.eyebrowPending"), fontWeight = FontWeight.Bold)
        Text(email)
        if (!confirmed) TextButton(onClick = onResend) { Text(tr("email.resend")) }
        TextButton(onClick = onChange) { Text(tr("email.change")) }
    }
}

/** Offers to keep the booking instead of cancelling: a better price when [priceOffer], else another date; [onAccept] takes it. */
@Composable
fun DeflectOfferContent(onAccept: () -> Unit, priceOffer: Boolean) {
    Column(Modifier.padding(16.dp)) {
        Text(tr(if (priceOffer) "cancel.deflect.price.title" else "cancel.deflect.schedule.title"), fontWeight = FontWeight.Bold)
        Text(tr(if (priceOffer) "cancel.deflect.price.sub" else "cancel.deflect.schedule.sub"))
        Button(onClick = onAccept) { Text(tr("cancel.deflect.cta")) }
    }
}

/** The edit icon of the home card's menu. */
val editIcon: androidx.compose.ui.graphics.vector.ImageVector
    get() = androidx.compose.material.icons.Icons.Outlined.Edit
