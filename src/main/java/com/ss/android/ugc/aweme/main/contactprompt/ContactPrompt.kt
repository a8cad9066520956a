package com.ss.android.ugc.aweme.main.contactprompt

/** A prompt that the home page may show on its start (the contacts permission prompt). */
interface ContactPrompt
