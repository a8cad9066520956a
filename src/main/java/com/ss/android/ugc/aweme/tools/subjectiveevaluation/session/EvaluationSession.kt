package com.ss.android.ugc.aweme.tools.subjectiveevaluation.session

/** The evaluation session under its other package: the same class. */
typealias EvaluationSession = com.ss.android.ugc.aweme.tools.subjectiveevaluation.adaptation.EvaluationSession
