package com.peltato.console.model.request

/** Текст нотатки. */
data class NoteRequest(val note: String?)
