package app.account;

/**
 * The mobile-number screen's step (OtpViewModel.step): the summary of the number on file, the
 * number entry, and the SMS code. The step counter shows NUMBER as 1 and CODE as 2 of 2.
 */
public enum VerificationStep {
    SUMMARY,
    NUMBER,
    CODE
}
