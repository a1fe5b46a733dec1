package com.peltato.console.presentation.more

import app.base.LoginViewModel
import com.peltato.console.model.response.WorkspaceSummary
import kotlinx.coroutines.flow.StateFlow

/** The selected workspace (null: none), as the Help screen reads it. */
internal val LoginViewModel.workspace: StateFlow<WorkspaceSummary?> get() = currentWorkspace
