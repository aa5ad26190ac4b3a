/*
 * Renders an address text field that fetches place predictions as the value changes and lists them
 * in a scrollable dropdown beneath it. The parent owns the text through value and onValueChange,
 * while the field keeps its own predictions, loading flag, dropdown visibility and the last picked
 * text. Picking a suggestion writes the cleaned description back through onValueChange and hides
 * the list. It then resolves the place's coordinates in the background and reports them through
 * onPlaceSelected. The last picked text is what stops that written-back value from starting a
 * fresh search.
 */
package app.address.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.miletec.app.data.service.PlacesService.PredictionDto as PlacePrediction
import icons.predictionIcon
import io.miletec.app.data.service.fetchPredictions
import kotlinx.coroutines.launch
import app.theme.AppColors.accentColor as AccentColor
import app.theme.AppColors.border as BorderColor
import app.theme.AppColors.fieldBackground as FieldBackground
import app.theme.AppColors.highlight as HighlightBorder
import app.theme.AppColors.TextPrimary
import app.theme.AppColors.TextSecondary

object PlaceSearchComposables {
    // Matches a trailing country name at the end of a place description.
    internal val countrySuffixRegex = ",\\s*(EUA|USA|U\\.S\\.A\\.?|Estados Unidos|Brasil|Brazil|null)\\s*$".toRegex()

    @JvmStatic
    @Composable
    public fun PlaceSearchField(
        value: String,
        onValueChange: (String) -> Unit,
        onPlaceSelected: (String, Double?, Double?) -> Unit,
        placeholder: String?,
        modifier: Modifier = Modifier,
        showIcon: Boolean = true,
        highlighted: Boolean = false
    ) {
        // This scope is tied to the composable's lifetime, so a details lookup started from a
        // click is cancelled if the field leaves composition, and onPlaceSelected is then not
        // called.
        val scope = rememberCoroutineScope()
        var predictions by remember { mutableStateOf(emptyList<PlacePrediction>()) }
        var isLoading by remember { mutableStateOf(false) }
        var showSuggestions by remember { mutableStateOf(false) }
        // Holds the text most recently picked from the list and is reset to null once the user
        // edits by hand. It is compared against value so that the echoed selection does not search
        // again.
        var selectedText by remember { mutableStateOf<String?>(null) }

        // Compose cancels the running effect and starts a new one whenever value changes, so a
        // fetch for older text is abandoned once the next keystroke arrives.
        LaunchedEffect(value) {
            if (value == selectedText) {
                // Resetting here matters because a cancelled earlier run may have left isLoading
                // true in the middle of its fetch.
                isLoading = false
                return@LaunchedEffect
            }
            isLoading = true
            predictions = fetchPredictions(value)
            isLoading = false
            // The dropdown opens only when at least one prediction came back; an empty result
            // keeps it closed.
            showSuggestions = predictions.isNotEmpty()
        }

        // A highlighted field gets the highlight colour and a 1 dp border instead of the default
        // 0.5 dp.
        val borderColor = if (highlighted) HighlightBorder else BorderColor
        val borderWidth = if (highlighted) 1.dp else 0.5.dp

        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 52.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(FieldBackground)
                    .border(borderWidth, borderColor, RoundedCornerShape(12.dp))
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (showIcon) {
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(AccentColor.copy(alpha = 0.18f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Place,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = AccentColor
                        )
                    }
                }
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Clearing selectedText before forwarding the edit means that any typing, even
                    // back to the exact picked text, triggers a new search.
                    BasicTextField(
                        value = value,
                        onValueChange = {
                            selectedText = null
                            onValueChange(it)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = TextPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        singleLine = true,
                        cursorBrush = SolidColor(AccentColor),
                        decorationBox = { innerTextField ->
                            if (value.isEmpty() && placeholder != null) {
                                // The placeholder is shown only while value is empty and one was
                                // given, so it disappears with the first character.
                                Text(text = placeholder, color = TextSecondary, fontSize = 15.sp)
                            }
                            innerTextField()
                        }
                    )
                }
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = AccentColor,
                        strokeWidth = 2.dp
                    )
                }
            }

            if (showSuggestions && predictions.isNotEmpty()) {
                // The list is capped at 220 dp tall and scrolls beyond that.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp)
                        .heightIn(max = 220.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(FieldBackground)
                        .border(0.5.dp, BorderColor, RoundedCornerShape(12.dp))
                        .verticalScroll(rememberScrollState())
                ) {
                    predictions.forEach { prediction ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Strips a trailing country, so "Av. Paulista, São Paulo - SP,
                                    // Brasil" becomes "Av. Paulista, São Paulo - SP". A
                                    // description without such a suffix is kept unchanged, and the
                                    // row itself still shows the full description.
                                    val text = prediction.description.replace(countrySuffixRegex, "")
                                    // This is set before onValueChange so that when the parent
                                    // echoes the text back as value, the effect sees a match and
                                    // does not reopen the list.
                                    selectedText = text
                                    onValueChange(text)
                                    showSuggestions = false
                                    // Clearing predictions and hiding the list here closes the
                                    // dropdown right away, before the coordinates arrive.
                                    predictions = emptyList()
                                    scope.launch {
                                        // Looks up details on the IO dispatcher and then calls
                                        // onPlaceSelected with the cleaned text. Latitude and
                                        // longitude are null when the lookup returns no details.
                                        PlaceDetailsContinuation(prediction, onPlaceSelected, text).resolve()
                                    }
                                }
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = predictionIcon(),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = TextSecondary
                            )
                            // Each suggestion shows at most two lines, so longer descriptions are
                            // cut off.
                            Text(
                                text = prediction.description,
                                color = TextPrimary,
                                fontSize = 14.sp,
                                maxLines = 2
                            )
                        }
                    }
                }
            }
        }
    }
}
