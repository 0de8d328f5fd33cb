/*
 * Reformats an EditText as the user types, splitting its characters into groups of groupSize
 * joined by limiter, counted from the start or, for RIGHT_TO_LEFT, from the end. beforeTextChanged
 * records the cursor, whether it sits at the end and whether the edit removes characters.
 * afterTextChanged then strips the separators with getRawText, regroups the rest, writes it back
 * and moves the cursor. Because setText re-enters the watcher, isFormatting and isDeleteHandled
 * keep the rewritten text from being processed a second time.
 */
package com.eldarel.wallet.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

open class GroupingTextWatcher(
  private val editText: EditText,
  private val groupSize: Int,
  private val limiter: String,
  private val direction: Direction,
  private val listener: OnTextFormatted?,
) : TextWatcher {
  enum class Direction {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
  }

  private var atEnd = false
  private var isFormatting = false
  private var isDeleting = false
  private var isDeleteHandled = false
  private var cursor = 0

  /**
   * Example: "12345678" with groupSize 4 and " " gives "1234 5678"; a separator is only ever added
   * before a character, never at either end.
   */
  private fun String.insertSeparators(groupSize: Int, separator: String): String {
    var result = ""
    var count = 0

    forEach { ch ->
      count++

      if (count == groupSize + 1) {
        result += separator
        count = 1
      }

      result += ch
    }

    return result
  }

  /**
   * Counting runs from the last character, so "1234567" with groupSize 3 and "," gives
   * "1,234,567".
   */
  private fun String.insertSeparatorsReversed(groupSize: Int, separator: String): String {
    var result = ""
    var count = 0

    for (i in this.lastIndex downTo 0) {
      count++
      if (count == groupSize + 1) {
        result = separator + result
        count = 1
      }

      result = this[i] + result
    }
    return result
  }

  override fun afterTextChanged(editable: Editable) {
    if (!isFormatting && !isDeleting) {
      isFormatting = true

      val formatted = if (direction == Direction.RIGHT_TO_LEFT) {
        getRawText().insertSeparatorsReversed(groupSize, limiter)
      } else {
        getRawText().insertSeparators(groupSize, limiter)
      }

      // setText calls beforeTextChanged again, which re-reads selectionStart and atEnd from the
      // edited text, so the checks below use the position after the user's edit.
      editText.setText(formatted)

      if (atEnd) {
        cursor = editText.text.toString().length
      } else if (direction == Direction.LEFT_TO_RIGHT && cursor % (groupSize + 1) == 0) {
        cursor += 1
      } else if (direction == Direction.RIGHT_TO_LEFT && cursor != 0 && getRawText().length % groupSize == 1) {
        cursor += 1
      }

      editText.setSelection(cursor)

      listener?.onFormatted(editText.text.toString(), getRawText())

      isFormatting = false
    } else if (isDeleting && !isDeleteHandled) {
      isDeleteHandled = true

      val full = if (direction == Direction.RIGHT_TO_LEFT) {
        getRawText().insertSeparatorsReversed(groupSize, limiter)
      } else {
        getRawText().insertSeparators(groupSize, limiter)
      }

      // This loop drops characters with code 32 or lower from both ends, the same rule as
      // java.lang.String.trim.
      var start = 0
      var end = full.lastIndex
      var removingBlank = false

      while (start <= end) {
        val removedChar = if (removingBlank) full[start] else full[end]
        if (removedChar.code <= 32) {
          if (removingBlank) {
            start++
            continue
          }
          end--
        } else if (!removingBlank) {
          removingBlank = true
        } else {
          break
        }
      }

      editText.setText(full.subSequence(start, end + 1).toString())

      // Here cursor still holds the selection from before the deletion, because beforeTextChanged
      // skips re-reading it while isDeleteHandled is set.
      cursor -= 1

      if (direction == Direction.LEFT_TO_RIGHT && cursor % (groupSize + 1) == 0) {
        cursor -= 1
      } else if (direction == Direction.RIGHT_TO_LEFT && cursor != 0 && getRawText().length % groupSize == 0) {
        cursor -= 1
      }

      if (atEnd) {
        cursor = editText.text.toString().length
      }

      if (cursor >= 0) {
        editText.setSelection(cursor)
      }

      isDeleteHandled = false
    }
  }

  override fun beforeTextChanged(
    charSequence: CharSequence,
    start: Int,
    count: Int,
    after: Int,
  ) {
    if (!isDeleteHandled) {
      atEnd = false
      // A replacement that removes more characters than it inserts counts as a deletion.
      isDeleting = count > after

      cursor = editText.selectionStart

      // cursor is at end if at or past the string length
      if (cursor >= editText.text.toString().length) {
        atEnd = true
      }
    }
  }

  override fun onTextChanged(
    charSequence: CharSequence,
    start: Int,
    before: Int,
    count: Int,
  ) {
  }

  fun getRawText(): String {
    // limiter is compiled as a regular expression and every match is removed; the result is then
    // trimmed the same way as in the deletion path.
    val raw = limiter.toRegex().replace(editText.text.toString(), "")
    var start = 0
    var end = raw.lastIndex
    var removingBlank = false

    while (start <= end) {
      val removedChar = if (removingBlank) raw[start] else raw[end]
      if (removedChar.code <= 32) {
        if (removingBlank) {
          start++
          continue
        }
        end--
      } else if (!removingBlank) {
        removingBlank = true
      } else {
        break
      }
    }

    return raw.subSequence(start, end + 1).toString()
  }

  interface OnTextFormatted {
    fun onFormatted(formatted: String, raw: String)
  }
}
