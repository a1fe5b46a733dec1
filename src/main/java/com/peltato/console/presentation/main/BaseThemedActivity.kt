package com.peltato.console.presentation.main

/** MainActivity's base class and its update controller, as MainActivity names them without import. */
typealias BaseThemedActivity = app.base.BaseThemedActivity
typealias InAppUpdateController = app.base.InAppUpdateController
