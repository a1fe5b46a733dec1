package com.peltato.console.presentation.main

/**
 * MainActivity's base class and its update controller, as MainActivity names them without import.
 * The base is app.base.BaseThemedActivity through its Hilt base ([HiltMainActivity]) and
 * app.base.MainActivityBase (the parts the Java handlers read as fields).
 */
typealias BaseThemedActivity = app.base.MainActivityBase
typealias InAppUpdateController = app.base.InAppUpdateController
