package com.peltato.console.presentation.main

/**
 * MainActivity's base class and its update controller, as MainActivity names them without import.
 * The base is app.base.BaseThemedActivity through its Hilt base ([HiltMainActivity]).
 */
typealias BaseThemedActivity = HiltMainActivity
typealias InAppUpdateController = app.base.InAppUpdateController
