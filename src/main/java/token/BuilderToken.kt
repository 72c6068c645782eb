package token

/** Marks the caller allowed to build the graph; it carries nothing. */
class BuilderToken
