package app.account

/** A step-up field's error ([StepUpError]) under the name the merged confirm block builds it by. */
typealias StepUpFormState = StepUpError
