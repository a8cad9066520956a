package com.evnoza

/** One device benchmark; its score is cached under its name. */
class Benchmark(val name: String)
