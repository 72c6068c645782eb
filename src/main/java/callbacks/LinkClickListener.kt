package callbacks

import android.view.View

/**
 * Click callback for a link span in a text (StringUtils.addLinkSpan); it is a View.OnClickListener,
 * so LinkClickableSpan can keep it as one.
 */
fun interface LinkClickListener : View.OnClickListener
