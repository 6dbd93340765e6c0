package base

/** Base of the JSON models; declares nothing. */
open class BaseModel
