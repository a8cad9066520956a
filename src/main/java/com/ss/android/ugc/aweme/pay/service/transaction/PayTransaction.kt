package com.ss.android.ugc.aweme.pay.service.transaction

/** One payment through the wallet; its result reaches its PayTransactionListener. */
interface PayTransaction
