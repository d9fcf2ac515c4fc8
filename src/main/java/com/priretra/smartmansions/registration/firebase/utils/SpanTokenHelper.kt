package com.priretra.smartmansions.registration.firebase.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle

/**
 * Styles the text between two tokens and removes the tokens.
 */
class SpanTokenHelper {

    /**
     * "Read ##the terms##." with token "##" gives "Read the terms." with [spans] on "the terms".
     * Text without two tokens comes back as it was.
     */
    fun setSpanBetweenTokens(text: CharSequence, token: String, vararg spans: CharacterStyle): CharSequence {
        val start = text.indexOf(token)
        // The search starts past the first token, so a single token is never taken as a pair.
        val end = text.indexOf(token, start + token.length)
        if (start < 0 || end < 0) {
            return text
        }
        val builder = SpannableStringBuilder(text)
        // The end token goes first, so start still points at the right place.
        builder.delete(end, end + token.length)
        builder.delete(start, start + token.length)
        // "a##bc##" gives start 1 and end 5; after both deletes the text is "abc" and the span is
        // 1 to 3, "bc".
        val spanEnd = end - token.length
        for (span in spans) {
            builder.setSpan(span, start, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
