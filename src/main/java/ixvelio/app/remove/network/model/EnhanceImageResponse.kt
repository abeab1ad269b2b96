package ixvelio.app.remove.network.model

/** The enhance answer (its fields are read by the enhance screen). */
class EnhanceImageResponse
