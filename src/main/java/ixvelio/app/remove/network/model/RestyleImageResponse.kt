package ixvelio.app.remove.network.model

/** The restyle answer (its fields are read by the restyle screen). */
class RestyleImageResponse
