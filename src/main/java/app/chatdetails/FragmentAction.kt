package app.chatdetails

import com.peltato.console.presentation.chatinfo.ChatDetailsFragment

/*
 * The details screen's actions ([ChatDetailsAction2]: 0 pin, 5 leave, 9 add members, 10 delete,
 * 11 set up Customer 360, 12 archive or unarchive, 15 reload join requests, 16 and 17 the note,
 * 18 the tags, ...) under the names the Java callers build them by.
 */

/** [ChatDetailsAction2] as ChatDetailsFragment builds it (`new FragmentAction(this, kind)`). */
class FragmentAction(fragment: ChatDetailsFragment, action: Int) :
    () -> Unit by ChatDetailsAction2(fragment, action)

/** [ChatDetailsAction2] as ChatDetailsAction builds the archive confirmation's action (kind 12). */
class ChatDetailsFragmentAction(fragment: ChatDetailsFragment, action: Int) :
    () -> Unit by ChatDetailsAction2(fragment, action)
