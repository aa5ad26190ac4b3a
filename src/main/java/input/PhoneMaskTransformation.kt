package input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows typed digits in the '#' slots of [mask]: "(###) ###-####" shows 5551234 as "(555) 123-4". */
class PhoneMaskTransformation(private val mask: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text
        val out = StringBuilder()
        // after[i]: the shown position right after the i-th digit; digits past the slots follow as typed.
        val after = IntArray(digits.length + 1)
        var d = 0
        for (m in mask) {
            if (d == digits.length) break
            if (m == '#') { out.append(digits[d]); d++; after[d] = out.length } else out.append(m)
        }
        while (d < digits.length) { out.append(digits[d]); d++; after[d] = out.length }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int) = after[offset]
            override fun transformedToOriginal(offset: Int) = (0..digits.length).last { after[it] <= offset }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
