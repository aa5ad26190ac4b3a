/*
 * Provides a phone-number input that stores its value as a string of "+", the dial code and the
 * local digits. parsePhone splits an incoming string into a country from the fixed countries list
 * and its local digits, and formatE164 joins them back. PhoneNumberField keeps the country and the
 * local digits as its own Compose state and reports each change upward through onE164Change. It
 * re-parses the incoming value only when that value's digits differ from what its own state would
 * produce.
 */
@file:JvmName("PhoneInputSupport")

package app.address.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import input.PhoneMaskTransformation
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import app.theme.AppColors

/**
 * Order matters here. The first entry is the fallback for input that cannot be parsed. US and CA
 * share dial code 1, and the stable sort in parsePhone keeps US ahead of CA, so parsing a "+1"
 * number always yields US.
 */
val countries = listOf(
    PhoneCountry("US", "1", "🇺🇸", "Estados Unidos", "(###) ###-####"),
    PhoneCountry("BR", "55", "🇧🇷", "Brasil", "(##) #####-####"),
    PhoneCountry("MX", "52", "🇲🇽", "México", "## ####-####"),
    PhoneCountry("CA", "1", "🇨🇦", "Canadá", "(###) ###-####"),
    PhoneCountry("PT", "351", "🇵🇹", "Portugal", "### ### ###"),
    PhoneCountry("AR", "54", "🇦🇷", "Argentina", "## ####-####"),
    PhoneCountry("CL", "56", "🇨🇱", "Chile", "# #### ####"),
)

/**
 * An empty local part gives an empty string rather than a bare "+1", so clearing the field clears
 * the stored value.
 */
fun formatE164(c: PhoneCountry, digits: String): String =
    if (digits.isEmpty()) "" else "+${c.dial}$digits"

fun parsePhone(raw: String): Pair<PhoneCountry, String> {
    val digits = raw.filter(Char::isDigit)
    val fallback = countries[0]
    // Without a leading "+", the input is taken as a US number. An 11-digit run that starts with 1
    // has that leading 1 dropped, so "1 555 123 4567" gives US with "5551234567", while other
    // lengths pass through unchanged.
    if (!raw.trim().startsWith("+")) {
        return when {
            digits.length == 11 && digits.startsWith("1") -> fallback to digits.drop(1)
            else -> fallback to digits
        }
    }
    // Longest dial codes first so that a shorter code never shadows a longer one.
    val sorted = countries.sortedWith(compareByDescending { it.dial.length })
    // The first prefix match wins: "+5511987654321" misses 351, then matches 55 and gives Brasil
    // with "11987654321". A "+" number with no listed code falls back to US and keeps all its
    // digits, the code included.
    sorted.forEach { country ->
        if (digits.startsWith(country.dial)) {
            return country to digits.drop(country.dial.length)
        }
    }
    return fallback to digits
}

@Composable
fun PhoneNumberField(
    label: String,
    e164: String,
    onE164Change: (String) -> Unit,
    enabled: Boolean,
    readOnly: Boolean = false,
) {
    // Both values are computed only on first composition, and later changes to e164 reach them
    // through the LaunchedEffect below.
    var country by remember { mutableStateOf(parsePhone(e164).first) }
    var local by remember { mutableStateOf(parsePhone(e164).second) }
    var expanded by remember { mutableStateOf(false) }

    // Re-sync the selected country and local digits when the value changes from outside.
    LaunchedEffect(e164) {
        val parsed = parsePhone(e164)
        // Comparing digits instead of re-parsing keeps a choice the parser cannot recover. After a
        // user picks Canadá and types 4165550000, the echoed "+14165550000" would parse as US, but
        // its digits match the current state, so Canadá stays selected.
        val same = formatE164(country, local).filter(Char::isDigit) == e164.filter(Char::isDigit)
        if (!same) {
            country = parsed.first
            local = parsed.second
        }
    }

    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (label.isNotEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    label,
                    color = AppColors.TextSecondary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.5.sp,
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Box anchors the DropdownMenu to the dial-code pill, and tapping the pill opens
            // the menu.
            Box {
                Row(
                    modifier = Modifier
                        .height(48.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppColors.InputBackground)
                        .border(0.5.dp, AppColors.Border, RoundedCornerShape(12.dp))
                        .clickable { expanded = true }
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(country.flag, fontSize = 18.sp)
                    Text(
                        "+" + country.dial,
                        color = AppColors.TextPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Icon(Icons.Filled.ArrowDropDown, null, modifier = Modifier.size(16.dp), tint = AppColors.TextSecondary)
                }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // Choosing a country keeps the typed local digits and re-emits them under the
                    // new dial code, so switching from Brasil to Portugal turns "+5511..." into
                    // "+35111...".
                    countries.forEach { c ->
                        DropdownMenuItem(
                            text = {
                                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    Text(c.flag, fontSize = 17.sp)
                                    Column {
                                        Text(c.name, fontSize = 12.sp)
                                        Text("+${c.dial}", fontSize = 10.sp, color = AppColors.TextSecondary)
                                    }
                                }
                            },
                            onClick = {
                                country = c
                                expanded = false
                                onE164Change(formatE164(c, local))
                            },
                        )
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.InputBackground)
                    .border(0.5.dp, AppColors.Border, RoundedCornerShape(12.dp))
                    .padding(horizontal = 14.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The field edits only the local digits, and non-digit characters are stripped
                // before they are stored. The country's mask reaches the screen through
                // PhoneMaskTransformation as a visual transformation, so local never holds
                // separators.
                BasicTextField(
                    value = local,
                    onValueChange = { v ->
                        val digits = v.filter(Char::isDigit)
                        local = digits
                        onE164Change(formatE164(country, digits))
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = AppColors.TextPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    visualTransformation = PhoneMaskTransformation(country.mask),
                    cursorBrush = SolidColor(AppColors.Primary),
                    decorationBox = { innerTextField ->
                        // Show the country's mask as a placeholder while nothing is typed.
                        if (local.isEmpty()) {
                            // The placeholder is the raw mask text and appears only while local is
                            // empty, so each country hints at its own number layout.
                            Text(country.mask, color = AppColors.TextSecondary, fontSize = 15.sp)
                        }
                        innerTextField()
                    },
                )
            }
        }
    }
}
