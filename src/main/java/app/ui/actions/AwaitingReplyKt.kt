/*
 * Draws a home-screen card asking the user to answer conversations that are waiting for a reply,
 * built from a list of AwaitingReplyRow. Only the first row supplies the name, the quoted message
 * and the row handed to onReply. The list size only switches the title and subtitle to their
 * plural forms. The text comes from StringResources keys, and the two gradient colors are shared
 * by the card background and the button.
 */
package app.ui.actions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.icons.replyIcon
import app.util.StringResources
import io.miletec.app.data.service.AwaitingReplyRow

// -- Cores --
val GradientStartColor = Color(0xFF594FEB)
/**
 * This is the right end of the card's gradient. The left end color is also reused as the button's
 * content color.
 */
val GradientEndColor = Color(0xFF7D66FA)

/**
 * Heads-up de candidatos sem resposta.
 */
@Composable
fun AwaitingReplyCard(
  rows: List<AwaitingReplyRow>,
  onReply: (AwaitingReplyRow) -> Unit,
  modifier: Modifier = Modifier,
) {
  // An empty list draws nothing, because the composable returns before emitting any layout.
  val first = rows.firstOrNull() ?: return

  // Nome do primeiro candidato
  var name = first.other_name
  // substringBefore returns the whole string when there is no space, so "Ana Souza" becomes "Ana"
  // and "Ana" stays "Ana". If other_name starts with a space, the first word is blank and the full
  // untrimmed name is kept.
  val firstWord = name.substringBefore(" ")
  if (!firstWord.isBlank()) {
    name = firstWord
  }

  // Título conforme quantidade
  val title =
    if (rows.size > 1) {
      // With three rows, for example, the count 3 is formatted into the plural title and no name
      // is shown.
      String.format(StringResources.getString("v3.home.awaitingReplyTitleMany"), rows.size)
    } else {
      String.format(StringResources.getString("v3.home.awaitingReplyTitle"), name)
    }

  // Subtítulo com última mensagem ou texto padrão
  val lastBody = first.last_body
  // A null last_body becomes an empty string, which the blank check below turns into the default
  // subtitle.
  var quote = if (lastBody != null) lastBody.trim() else ""
  val subtitle =
    if (rows.size > 1 || quote.isBlank()) {
      StringResources.getString("v3.home.awaitingReplySub")
    } else {
      "\u201c" + quote + "\u201d"
    }

  // Gradiente strip
  Column(
    modifier =
      modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(22.dp))
        .background(brush = Brush.horizontalGradient(listOf(GradientStartColor, GradientEndColor)))
        .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(13.dp),
    ) {
      // The avatar is a fixed 46dp translucent white circle. The text column beside it takes the
      // rest of the row through weight(1f).
      Box(
        modifier = Modifier.size(46.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.22f)),
        contentAlignment = Alignment.Center,
      ) {
        Image(
          painter = painterResource(2131165336),
          contentDescription = null,
          modifier = Modifier.size(30.dp),
        )
      }

      // Texto título e subtítulo
      Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
        // The title is cut to one line with an ellipsis, and the subtitle is allowed two lines.
        Text(
          text = title,
          color = Color.White,
          fontSize = 17.sp,
          fontWeight = FontWeight.Bold,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
        )
        Text(
          text = subtitle,
          color = Color.White.copy(alpha = 0.92f),
          fontSize = 13.sp,
          fontWeight = FontWeight.Medium,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
        )
      }
    }

    // Botão CTA
    Button(
      onClick = { onReply(first) },
      modifier = Modifier.fillMaxWidth().height(46.dp),
      shape = RoundedCornerShape(14.dp),
      colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = GradientStartColor),
    ) {
      // The icon and label take the button's contentColor, GradientStartColor, set through
      // buttonColors. The click always sends the first row, even when the title counts several.
      Icon(
        imageVector = replyIcon(),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
      )
      // This adds a 7dp gap between the icon and the label.
      Spacer(modifier = Modifier.width(7.dp))
      Text(
        text = StringResources.getString("v3.home.awaitingReplyCta"),
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
      )
    }
  }
}
