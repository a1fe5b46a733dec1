package workspace

/** The digits of [text] alone, as [app.chat2.PhoneNumbers.digitsOnly]: "+1 (555) 0100" gives "15550100". */
fun digitsOnly(text: String): String = app.chat2.PhoneNumbers.digitsOnly(text)
